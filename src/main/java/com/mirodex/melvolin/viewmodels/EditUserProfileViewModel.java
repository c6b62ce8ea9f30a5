/*
 * Holds the S3UploadService, a user manager and an analytics driver, plus a fixed log tag; it adds
 * no behavior of its own.
 */
package com.mirodex.melvolin.viewmodels;

import androidx.lifecycle.ViewModel;

import com.mirodex.melvolin.http.services.S3UploadService;

import analytics.AnalyticsDriver;

import managers.UserManager;

public final class EditUserProfileViewModel extends ViewModel {
    public final S3UploadService s3UploadService;
    public final UserManager userManager;
    public final AnalyticsDriver analyticsDriver;
    /**
     * An instance constant rather than a static one, so each ViewModel carries its own copy of the
     * same string.
     */
    public final String logTag = "EditUserProfileVM";

    public EditUserProfileViewModel(
            S3UploadService s3UploadService,
            UserManager userManager,
            AnalyticsDriver analyticsDriver) {
        this.s3UploadService = s3UploadService;
        this.userManager = userManager;
        this.analyticsDriver = analyticsDriver;
    }
}
