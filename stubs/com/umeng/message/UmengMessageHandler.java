// Stand-in for Umeng push's message handler (com.umeng.message, not served): the type the app's own
// handler extends and hands to PushAgent; the stand-in's PushAgent delivers no messages.
package com.umeng.message;

/**
 * This class is empty here, whereas Umeng's version has the methods that handle an arriving push
 * message.
 */
public class UmengMessageHandler {
}
