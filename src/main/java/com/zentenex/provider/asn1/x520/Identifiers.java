package com.zentenex.provider.asn1.x520;

import com.zentenex.provider.asn1.ObjectIdentifier;

import java.util.Hashtable;

/**
 * Static registry of X.520 attribute type OIDs and their short names, such as CN. Its static block
 * fills both lookup maps.
 */
public class Identifiers {
	/**
	 * The id-at-commonName constant represents the object identifier
	 * in dotted notation for a common name.
	 */
	public static final ObjectIdentifier commonName = new ObjectIdentifier("commonName");

	/**
	 * The id-at-surName constant represents the object identifier
	 * in dotted notation for a surname.
	 */
	public static final ObjectIdentifier surName = new ObjectIdentifier("surName");

	/**
	 * The id-at-givenName constant represents the object identifier
	 * in dotted notation for a given name.
	 */
	public static final ObjectIdentifier givenName = new ObjectIdentifier("givenName");

	/**
	 * The id-at-initials constant represents the object identifier
	 * in dotted notation for initials.
	 */
	public static final ObjectIdentifier initials = new ObjectIdentifier("initials");

	/**
	 * The id-at-countryName constant represents the object identifier
	 * in dotted notation for a country name.
	 */
	public static final ObjectIdentifier countryName = new ObjectIdentifier("countryName");

	/**
	 * The id-at-localityName constant represents the object identifier
	 * in dotted notation for a locality name.
	 */
	public static final ObjectIdentifier localityName = new ObjectIdentifier("localityName");

	/**
	 * The id-at-stateOrProvinceName constant represents the object identifier
	 * in dotted notation for a state or province name.
	 */
	public static final ObjectIdentifier stateOrProvinceName = new ObjectIdentifier("stateOrProvinceName");

	/**
	 * The id-at-streetAddress constant represents the object identifier
	 * in dotted notation for a street address notation.
	 */
	public static final ObjectIdentifier streetAddress = new ObjectIdentifier("streetAddress");

	/**
	 * The id-at-organizationName constant represents the object identifier
	 * in dotted notation for an organization name.
	 */
	public static final ObjectIdentifier organizationName = new ObjectIdentifier("organizationName");

	/**
	 * The id-at-organizationalUnitName constant represents the object identifier
	 * in dotted notation for an organizational unit name.
	 */
	public static final ObjectIdentifier organizationalUnitName = new ObjectIdentifier("organizationalUnitName");

	/**
	 * The id-at-title constant represents the object identifier
	 * in dotted notation for a persons title.
	 */
	public static final ObjectIdentifier title = new ObjectIdentifier("title");

	/**
	 * The id-at-telephoneNumber constant represents the object identifier
	 * in dotted notation for a telephone number.
	 */
	public static final ObjectIdentifier telephoneNumber = new ObjectIdentifier("telephoneNumber");

	/**
	 * The id-at-facsimileTelephoneNumber constant represents the object identifier
	 * in dotted notation for a facsimile telephone number.
	 */
	public static final ObjectIdentifier facsimileTelephoneNumber = new ObjectIdentifier("facsimileTelephoneNumber");

	/**
	 * The rsa-emailAddr constant represents the object identifier
	 * in dotted notation for a RSA e-mail address.
	 */
	public static final ObjectIdentifier rsaEmailAddr = new ObjectIdentifier("rsaEmailAddr");

	/**
	 * Maps an abbreviation to its OID. String keys match exactly, so "cn" does not find
	 * commonName.
	 */
	private static Hashtable mIdentifiers = new Hashtable();

	/**
	 * Maps an OID back to its abbreviation. Lookup depends on the equals and hashCode of
	 * ObjectIdentifier.
	 */
	private static Hashtable mAbbreviations = new Hashtable();

	static {
		// *** BEGIN X.520 Directory Attribute Types

		commonName.setValue("2.5.4.3");
		surName.setValue("2.5.4.4");
		givenName.setValue("2.5.4.42");
		initials.setValue("2.5.4.43");
		countryName.setValue("2.5.4.6");
		localityName.setValue("2.5.4.7");
		stateOrProvinceName.setValue("2.5.4.8");
		streetAddress.setValue("2.5.4.9");
		organizationName.setValue("2.5.4.10");
		organizationalUnitName.setValue("2.5.4.11");
		title.setValue("2.5.4.12");
		telephoneNumber.setValue("2.5.4.20");
		facsimileTelephoneNumber.setValue("2.5.4.23");
		// Unlike the others, this identifier is not in the 2.5.4 arc.
		rsaEmailAddr.setValue("1.2.840.113549.1.9.1");

		// *** END X.520 Directory Attribute Types

		// *** BEGIN X.500 Three Letter Acronym (TLA) to Object Identifier Mapping

		addAbbreviation("CN", commonName);
		addAbbreviation("L", localityName);
		addAbbreviation("O", organizationName);
		addAbbreviation("OU", organizationalUnitName);
		addAbbreviation("E", rsaEmailAddr);
		addAbbreviation("C", countryName);
		addAbbreviation("S", stateOrProvinceName);
		// S and ST both map to stateOrProvinceName. The reverse map keeps the last put, so
		// getAbbreviation returns "ST" and both names still resolve forward.
		addAbbreviation("ST", stateOrProvinceName);
		addAbbreviation("STREET", streetAddress);
		addAbbreviation("T", title);
		addAbbreviation("G", givenName);
		addAbbreviation("I", initials);
		addAbbreviation("SN", surName);

		// *** END X.500 Three Letter Acronym (TLA) to Object Identifier Mapping

	}

	/**
	 * The oid is used as a Hashtable key, so its value must be set before this call and not
	 * changed afterwards. A later call with an existing key replaces that mapping in one direction
	 * only, and the other map keeps its old entry. A null argument throws NullPointerException.
	 */
	public static void addAbbreviation(String abbreviation, ObjectIdentifier oid) {
		mAbbreviations.put(oid, abbreviation);

		mIdentifiers.put(abbreviation, oid);
	}

	/**
	 * Empty. Calling it forces class initialization, which runs the static block that sets the OID
	 * values and fills both maps.
	 */
	public static void touch() {
		// EMPTY
	}

	/**
	 * Returns null for an unknown abbreviation. A null argument throws NullPointerException.
	 */
	public static ObjectIdentifier getIdentifier(String abbreviation) {
		return (ObjectIdentifier)mIdentifiers.get(abbreviation);
	}

	/**
	 * Returns null when the OID has no registered short name, for example telephoneNumber or
	 * facsimileTelephoneNumber.
	 */
	public static String getAbbreviation(ObjectIdentifier oid) {
		return (String)mAbbreviations.get(oid);
	}

}
