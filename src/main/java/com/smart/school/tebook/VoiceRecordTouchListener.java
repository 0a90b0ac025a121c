/*
 * Records exactly as AudioRecordTouchListener does, built with the same owner; it overrides
 * nothing.
 */
package com.smart.school.tebook;

/**
 * MakeHomeWorkActivity's second hold-to-record button: it records as the first one does.
 */
public class VoiceRecordTouchListener extends AudioRecordTouchListener {

	public VoiceRecordTouchListener(MakeHomeWorkActivity owner) {
		super(owner);
	}
}
