/*
 * Gives the including parent component a way to build an injector for SetUpSecurityQuestions. Only
 * SetUpSecurityQuesModule is added on top of the parent's bindings, and the injector is created
 * through the nested Factory.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.orbipro.setupsecurityquestions.SetUpSecurityQuesModule;
import com.android.netgeargenie.orbipro.setupsecurityquestions.SetUpSecurityQuestions;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module declaring the injector subcomponent for {@link SetUpSecurityQuestions}.
 */
@dagger.Module(subcomponents = {ActivityBuilder_BindSetUpSecurityQuestions.SetUpSecurityQuestionsSubcomponent.class})
public abstract class ActivityBuilder_BindSetUpSecurityQuestions {

    // Kept private and empty; the class is annotation-only.
    private ActivityBuilder_BindSetUpSecurityQuestions() {
    }


    // Injection of SetUpSecurityQuestions resolves from SetUpSecurityQuesModule and the parent
    // graph.
    @Subcomponent(modules = {SetUpSecurityQuesModule.class})
    public interface SetUpSecurityQuestionsSubcomponent extends AndroidInjector<SetUpSecurityQuestions> {

        // create receives the screen instance so modules can depend on it.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SetUpSecurityQuestions> {
        }

    }


}
