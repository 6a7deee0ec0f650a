// Stand-in for Google+'s PersonBuffer.
package com.google.android.gms.plus.model.people;

import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.Collection;

public final class PersonBuffer extends AbstractDataBuffer<Person> {
	/**
	 * Play Games' PersonBuffer wraps a DataHolder, not a Collection.
	 */
	public PersonBuffer(Collection<Person> items) {
		super(items);
	}
}
