// Stand-in for Google Play services' Api: names a service (Games.API, Plus.API) a GoogleApiClient is built with.
package com.google.android.gms.common.api;

public final class Api {
}
