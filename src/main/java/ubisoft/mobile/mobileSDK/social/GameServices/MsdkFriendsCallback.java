/*
 * Turns a Plus people load into a list for GameServicesUtils.FriendsCallback: code 0 with the
 * loaded people on success, code 1 otherwise.
 */
package ubisoft.mobile.mobileSDK.social.GameServices;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.plus.People;
import com.google.android.gms.plus.model.people.Person;
import com.google.android.gms.plus.model.people.PersonBuffer;

import java.util.ArrayList;
import java.util.Iterator;

import ubisoft.mobile.mobileSDK.Utils;

/**
 * Callback receiving the loaded friends list. **/
final class MsdkFriendsCallback implements
    ResultCallback<People.LoadPeopleResult> {
  @Override
  public void onResult(People.LoadPeopleResult peopleData) {

    // The next-page token is only logged; no further page is requested here.
    Utils.Log(1, "Enter onPeopleLoaded("+ peopleData.getStatus() +", " + peopleData.getNextPageToken() + ")");

    // Created before the status check, so a failed load passes an empty list rather than null.
    ArrayList<Person> persons = new ArrayList<Person>();

    Utils.Log(1,"------------- ");
    // Only a SUCCESS status reads the buffer; any other status goes straight to the callback.
    if (peopleData.getStatus().getStatusCode() == CommonStatusCodes.SUCCESS)
    {
      PersonBuffer personBuffer = peopleData.getPersonBuffer();

        // Each person's profile fields are written at log level 1 before being added, in buffer
        // order.
        for (Iterator<Person> iter = personBuffer.iterator(); iter.hasNext();)
        {
          final Person elem = iter.next();
          Utils.Log(1,"java: userid: " + elem.getId());
          Utils.Log(1,"java: birthday: " + elem.getBirthday());
          Utils.Log(1,"java: displayName: " + elem.getDisplayName());
          Utils.Log(1,"java: gender: " + elem.getGender());
          Utils.Log(1,"java: language: " + elem.getLanguage());
          Utils.Log(1,"java: nickname: " + elem.getNickname());
          Utils.Log(1,"java: +1Count: " + elem.getPlusOneCount());
          Utils.Log(1,"java: url: " + elem.getUrl());
          Utils.Log(1,"java: url image: " + ( elem.getImage() == null ? "null" : elem.getImage().getUrl() ));
          Utils.Log(1,"------------- ");
          
          persons.add(elem);
        }            
    }
    // The status is read again here rather than cached. The list passed on is the one built above.
    GameServicesUtils.FriendsCallback((peopleData.getStatus().getStatusCode() == CommonStatusCodes.SUCCESS ? 0 : 1), persons);
    // Released after FriendsCallback returns, so the persons taken from the buffer are handed over
    // while it is still open.
    peopleData.release();
  }
}
