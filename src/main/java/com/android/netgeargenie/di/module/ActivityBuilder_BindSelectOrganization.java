/*
 * Lets any parent component that includes this module build a child injector for
 * SelectOrganization. The nested Factory receives the screen instance, and its create call yields
 * the subcomponent whose inject method fills the screen's @Inject members.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.selectorganization.SelectOrganization;
import com.android.netgeargenie.selectorganization.SelectOrganizationModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module declaring the injector subcomponent for {@link SelectOrganization}.
 */
@dagger.Module(subcomponents = {ActivityBuilder_BindSelectOrganization.SelectOrganizationSubcomponent.class})
public abstract class ActivityBuilder_BindSelectOrganization {

    // The class holds only annotations, so the private empty constructor keeps anyone from
    // creating it.
    private ActivityBuilder_BindSelectOrganization() {
    }


    // Graph joins both listed modules with the parent's bindings; Dagger rejects at compile time a
    // key bound by both.
    @Subcomponent(modules = {SelectOrganizationModule.class, SupportAccessModule.class})
    public interface SelectOrganizationSubcomponent extends AndroidInjector<SelectOrganization> {

        // Its create call takes the SelectOrganization being injected and binds it into the graph.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SelectOrganization> {
        }

    }


}
