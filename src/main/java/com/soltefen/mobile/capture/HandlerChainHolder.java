/*
 * Exposes the head nodes of four handler chains, read by position.
 */
package com.soltefen.mobile.capture;

public interface HandlerChainHolder {

    HandlerNode getSecondChain();

    HandlerNode getFourthChain();

    HandlerNode getThirdChain();

    HandlerNode getFirstChain();
}
