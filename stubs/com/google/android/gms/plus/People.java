// Stand-in for Google+'s People: the signed-in user's person and the people they can see, in memory, in one page.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.model.people.Person;
import com.google.android.gms.plus.model.people.PersonBuffer;

import java.util.ArrayList;
import java.util.Comparator;

public class People {
	public static class LoadPeopleResult extends Result {
		private final PersonBuffer m_People;

		public LoadPeopleResult(Status status, PersonBuffer people) {
			super(status);
			m_People = people;
		}

		public PersonBuffer getPersonBuffer() {
			return m_People;
		}

		public void release() {
			m_People.release();
		}

		/** Every answer is the last page. */
		public String getNextPageToken() {
			return null;
		}
	}

	private final ArrayList<Person> m_Visible = new ArrayList<>();
	private Person m_Current = null;

	public void add(Person person) {
		m_Visible.add(person);
	}

	public void setCurrentPerson(Person person) {
		m_Current = person;
	}

	/** Null unless the client is signed in to Plus. */
	public Person getCurrentPerson(GoogleApiClient client) {
		return client.hasConnectedApi(Plus.API) ? m_Current : null;
	}

	public PendingResult<LoadPeopleResult> loadVisible(GoogleApiClient client, int orderBy, String pageToken) {
		Status status = Status.of(client, Plus.API);
		ArrayList<Person> people = new ArrayList<>(status.isSuccess() ? m_Visible : new ArrayList<>());
		if (orderBy == Person.OrderBy.ALPHABETICAL)
			people.sort(Comparator.comparing(Person::getDisplayName));
		return new PendingResult<>(new LoadPeopleResult(status, new PersonBuffer(people)));
	}
}
