// Stand-in for Umeng push's unregister callback (com.umeng.message, not served): see PushAgent.
package com.umeng.message;

public interface IUmengUnregisterCallback {
    void onUnregistered(String registrationId);
}
