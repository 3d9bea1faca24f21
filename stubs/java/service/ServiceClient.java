// Stands in for Play services' GmsClient (renamed into this package): the bound service.
package service;

import android.os.IInterface;

import clients.ClientHandle;

public interface ServiceClient extends ClientHandle {
    IInterface getService();
}
