/*
 * Pairs two Time choices, labelled notBefore and notAfter, into the X.509 Validity SEQUENCE,
 * adding them in the order of the definition.
 */
package com.zentenex.provider.asn1.x509;

import com.zentenex.provider.asn1.Sequence;

public class Validity extends Sequence {
	private Time mNotBefore;
	private Time mNotAfter;

	public Validity() {
		mNotBefore = new Time("notBefore");
		addComponent(mNotBefore);
		
		mNotAfter = new Time("notAfter");
		addComponent(mNotAfter);
	}

	public Validity(String id) {
		// Builds both children first, then labels this sequence.
		this();
		setIdentifier(id);
	}

	public Time getNotBefore() { return mNotBefore; }

	public Time getNotAfter() { return mNotAfter; }

}

/*
Validity ::= SEQUENCE {
			notBefore       Time,
			notAfter        Time }
*/
