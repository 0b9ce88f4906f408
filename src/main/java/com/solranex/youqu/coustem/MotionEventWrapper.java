/*
 * Wraps one MotionEvent and passes each call straight through to it. The private constructor makes
 * wrap() the only way to create one.
 */
package com.solranex.youqu.coustem;

import android.view.MotionEvent;

/**
 * Pointer-indexed view of a MotionEvent for the pinch code of TouchImageView.
 */
class MotionEventWrapper {
	private final MotionEvent event;

	private MotionEventWrapper(MotionEvent event) {
		this.event = event;
	}

	static MotionEventWrapper wrap(MotionEvent event) {
		return new MotionEventWrapper(event);
	}

	int getAction() {
		// Returns the raw action, which for secondary-pointer events still carries the pointer
		// index, unlike getActionMasked.
		return event.getAction();
	}

	int getPointerCount() {
		return event.getPointerCount();
	}

	float getX() {
		return event.getX();
	}

	float getY() {
		return event.getY();
	}

	/**
	 * The argument is a pointer index, not a pointer id.
	 */
	float getX(int pointerIndex) {
		return event.getX(pointerIndex);
	}

	float getY(int pointerIndex) {
		return event.getY(pointerIndex);
	}
}
