/*
 * One link in a singly linked handler chain: it processes a screen event with an action reporter
 * and exposes its successor for traversal.
 */
package com.soltefen.mobile.capture;

import com.soltefen.mobile.errors.ProcessingException;
import com.soltefen.mobile.model.ActionReporter;
import com.soltefen.mobile.model.Screen;

public interface HandlerNode {

    HandlerNode getNext();

    void setNext(HandlerNode next);

    void process(Screen.ScreenType screenType, ActionReporter actionReporter) throws ProcessingException;
}
