/*
 * Loads a user summary through the user service and publishes it as a Resource in a LiveData that
 * is created on the first load and then reused.
 */
package com.mirodex.melvolin.viewmodels;

import data.Resource;
import data.UserSummaryCallback;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.mirodex.melvolin.http.services.frontend.UserService;
import com.mirodex.melvolin.model.User;

public final class ContributorViewModel extends ViewModel {
    public final UserService userService;
    public final String logTag = "ContributorViewModel";

    public ContributorViewModel(
            UserService userService) {
        this.userService = userService;
    }

    public MutableLiveData<Resource<User>> userLiveData;
    public boolean userLoaded;

    //region Public Methods
    public final LiveData<Resource<User>> loadUserSummary(int userId) {
        // Creating the LiveData only once keeps the same instance across repeated loads, so
        // existing observers receive later results.
        if (userLiveData == null) {
            userLiveData = new MutableLiveData<>();
        }

        // enqueue runs the request asynchronously, so the LiveData returned below may not hold a
        // value yet.
        userService.userSummary(userId).enqueue(new UserSummaryCallback(this));

        return userLiveData;
    }
    //endregion
}
