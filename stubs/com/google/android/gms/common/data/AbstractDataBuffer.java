// Stand-in for Google Play services' AbstractDataBuffer: the loaded items, in order.
package com.google.android.gms.common.data;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public abstract class AbstractDataBuffer<T> implements Iterable<T> {
	private final ArrayList<T> m_Items;

	protected AbstractDataBuffer(Collection<? extends T> items) {
		m_Items = new ArrayList<>(items);
	}

	public int getCount() {
		return m_Items.size();
	}

	public T get(int position) {
		return m_Items.get(position);
	}

	/** Frees the items; the buffer is empty afterwards. */
	public void release() {
		m_Items.clear();
	}

	@Override
	public Iterator<T> iterator() {
		return m_Items.iterator();
	}
}
