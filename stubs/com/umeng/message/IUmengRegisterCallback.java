// Stand-in for Umeng push's register callback (com.umeng.message, not served): see PushAgent.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onRegistered(String registrationId);
}
