package com.zentenex.provider.asn1.x509;

import com.zentenex.provider.asn1.AsnInteger;

import java.math.BigInteger;

/**
 * Same constants and toString as Version, under a separate type name.
 */
public class Version_1 extends AsnInteger {
	public static final BigInteger v1 = new BigInteger("0");
	public static final BigInteger v2 = new BigInteger("1");
	public static final BigInteger v3 = new BigInteger("2");
	

	public Version_1() {
		// EMPTY
	}

	public Version_1(String id) {
		this();
		setIdentifier(id);
	}

	public String toString() {
		String retVal;

		if (v1.equals(getValue())) {
			retVal = "v1";
		}
		else if (v2.equals(getValue())) {
			retVal = "v2";
		}
		else if (v3.equals(getValue())) {
			retVal = "v3";
		}
		else {
			// Any value outside 0 to 2 falls back to the plain integer text.
			retVal = super.toString();
		}

		return retVal;
	}

}
