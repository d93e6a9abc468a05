/*
 * Gives the X.509 unique identifier its own BIT STRING type, adding only a constructor that takes
 * an identifier.
 */
package com.zentenex.provider.asn1.x509;

import com.zentenex.provider.asn1.BitString;

public class UniqueIdentifier extends BitString {
	public UniqueIdentifier() {
		// EMPTY
	}

	public UniqueIdentifier(String id) {
		this();
		setIdentifier(id);
	}

}

/*
UniqueIdentifier ::= BIT STRING
*/
