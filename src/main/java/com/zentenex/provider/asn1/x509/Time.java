/*
 * Represents the X.509 Time CHOICE, which holds both a UTCTime and a GeneralizedTime alternative;
 * callers use the getters to fill or read whichever one applies.
 */
package com.zentenex.provider.asn1.x509;

import com.zentenex.provider.asn1.Choice;
import com.zentenex.provider.asn1.GeneralizedTime;
import com.zentenex.provider.asn1.UTCTime;

public class Time extends Choice {
	private UTCTime mUTCTime;
	private GeneralizedTime mGeneralizedTime;

	public Time() {
		mUTCTime = new UTCTime("utcTime");
		addComponent(mUTCTime);

		// The label is generalTime, which matches the ASN.1 field name rather than the Java type
		// name.
		mGeneralizedTime = new GeneralizedTime("generalTime");
		addComponent(mGeneralizedTime);
	}

	public Time(String id) {
		this();
		setIdentifier(id);
	}

	public UTCTime getUTCTime() {
		return mUTCTime;
	}

	public GeneralizedTime getGeneralizedTime() {
		return mGeneralizedTime;
	}

}

/*
Time ::= CHOICE {
		utcTime     UTCTime,
		generalTime GeneralizedTime }
		*/
