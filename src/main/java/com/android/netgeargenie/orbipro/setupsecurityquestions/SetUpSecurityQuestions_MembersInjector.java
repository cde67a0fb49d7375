/*
 * Puts a view model into the fragment's viewModel field. injectMembers takes one instance from the
 * provider given at construction and passes it to injectSetUpSecurityQuesVM, which casts the
 * instance and assigns the field.
 */
package com.android.netgeargenie.orbipro.setupsecurityquestions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetUpSecurityQuestions_MembersInjector implements MembersInjector<SetUpSecurityQuestions> {

    private final Provider<SecurityQuestionsViewModel> viewModelProvider;

    public SetUpSecurityQuestions_MembersInjector(Provider<SecurityQuestionsViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static MembersInjector<SetUpSecurityQuestions> create(Provider<SecurityQuestionsViewModel> viewModelProvider) {
        return new SetUpSecurityQuestions_MembersInjector(viewModelProvider);
    }

    @Override
    public void injectMembers(SetUpSecurityQuestions instance) {
        injectSetUpSecurityQuesVM(instance, viewModelProvider.get());
    }

    public static void injectSetUpSecurityQuesVM(SetUpSecurityQuestions instance, Object setUpSecurityQuesVM) {
        // The value arrives as Object and is cast, so anything that is not a
        // SecurityQuestionsViewModel fails here with a ClassCastException.
        instance.viewModel = (SecurityQuestionsViewModel) setUpSecurityQuesVM;
    }
}
