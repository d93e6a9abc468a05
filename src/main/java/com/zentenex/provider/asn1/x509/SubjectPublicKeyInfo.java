/*
 * Models the two-field X.509 public key SEQUENCE described in the trailing comment. It builds an
 * algorithm identifier and a bit string as named children, which callers reach through the
 * getters.
 */
package com.zentenex.provider.asn1.x509;

import com.zentenex.provider.asn1.BitString;
import com.zentenex.provider.asn1.Sequence;

public class SubjectPublicKeyInfo extends Sequence {
	private AlgorithmIdentifier mAlgorithm;
	private BitString mSubjectPublicKey;

	public SubjectPublicKeyInfo() {
		mAlgorithm = new AlgorithmIdentifier("algorithm");
		// The algorithm is added before the key so that the component order follows the SEQUENCE
		// definition.
		addComponent(mAlgorithm);

		mSubjectPublicKey = new BitString("subjectPublicKey");
		addComponent(mSubjectPublicKey);
	}

	public SubjectPublicKeyInfo(String id) {
		this();
		setIdentifier(id);
	}

	public AlgorithmIdentifier getAlgorithm() {
		return mAlgorithm;
	}

	public BitString getSubjectPublicKey() {
		return mSubjectPublicKey;
	}

}

/*
SubjectPublicKeyInfo ::= SEQUENCE{
	algorithm   AlgorithmIdentifier,
	subjectPublicKey BIT STRING }
	*/
