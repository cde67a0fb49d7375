/*
 * Forwards a configuration change to the handler nodes of the four chains held by a wrapped
 * holder, and passes that holder's chain getters straight through. Each chain is walked by its
 * next links. Only nodes that are settings consumers and list the configuration's id receive the
 * change.
 */
package com.soltefen.mobile.capture;

import com.soltefen.mobile.config.Configuration;
import com.soltefen.mobile.config.SettingsConsumer;

import java.util.Collection;

public class ChainDispatcher implements SettingsConsumer, HandlerChainHolder {

    public final HandlerChainHolder delegate;

    public ChainDispatcher(HandlerChainHolder delegate) {
        this.delegate = delegate;
    }

    @Override
    public HandlerNode getSecondChain() {
        return delegate.getSecondChain();
    }

    /**
     * Walks from node to the end of its list. A null head does nothing, and nodes that are not
     * settings consumers are passed over but still lead on to their successors.
     */
    public final void dispatchAlong(HandlerNode node, Configuration config) {
        while (node != null) {
            if (node instanceof SettingsConsumer) {
                SettingsConsumer consumer = (SettingsConsumer) node;
                if (consumer.getConfigIds().contains(config.getId())) {
                    consumer.onConfigurationChanged(config);
                }
            }
            node = node.getNext();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        // Chains are notified in the order first, third, second, fourth.
        dispatchAlong(delegate.getFirstChain(), config);
        dispatchAlong(delegate.getThirdChain(), config);
        dispatchAlong(delegate.getSecondChain(), config);
        dispatchAlong(delegate.getFourthChain(), config);
    }

    @Override
    public HandlerNode getFourthChain() {
        return delegate.getFourthChain();
    }

    @Override
    public HandlerNode getThirdChain() {
        return delegate.getThirdChain();
    }

    @Override
    public HandlerNode getFirstChain() {
        return delegate.getFirstChain();
    }

    @Override
    public Collection<Integer> getConfigIds() {
        return Configuration.SUPPORTED_IDS;
    }
}
