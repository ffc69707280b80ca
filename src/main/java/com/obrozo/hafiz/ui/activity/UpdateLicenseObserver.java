/*
 * RxJava observer for a license-update request. Each response is logged as JSON through the
 * activity's Gson, and each error is logged with its text. onSubscribe and onComplete do nothing,
 * so the subscription is never disposed from here and completion goes unnoticed.
 */
package com.obrozo.hafiz.ui.activity;

import com.obrozo.hafiz.modules.cloud.body.response.UploadDBDataResponse;
import com.obrozo.hafiz.modules.log.AppLogger;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

class UpdateLicenseObserver implements Observer<UploadDBDataResponse> {
    final StudyTrainerActivity activity;

    UpdateLicenseObserver(StudyTrainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(@NonNull UploadDBDataResponse uploadDBDataResponse) {
        this.handleLicenseResponse(uploadDBDataResponse);
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    /**
     * Reads the response state code and writes the whole response to the app log.
     */
    public void handleLicenseResponse(@NonNull UploadDBDataResponse data) {
        int statueCode = data.getState();

        AppLogger.info(StudyTrainerActivity.TAG, "updateLicense onResponse: " + activity.gson.toJson(data));
    }

    @Override
    public void onError(@NonNull Throwable e) {
        AppLogger.info(StudyTrainerActivity.TAG, "updateLicense onFailure: " + e.toString());
    }

    @Override
    public void onComplete() {

    }

}
