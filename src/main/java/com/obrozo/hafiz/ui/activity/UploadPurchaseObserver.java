/*
 * RxJava observer for uploading a purchase. onNext logs each server response as JSON using the
 * activity's Gson, and onError logs the exception text. onSubscribe and onComplete are empty, so
 * nothing here disposes the subscription or reacts when it ends.
 */
package com.obrozo.hafiz.ui.activity;

import com.obrozo.hafiz.modules.cloud.body.response.UploadDBDataResponse;
import com.obrozo.hafiz.modules.log.AppLogger;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

class UploadPurchaseObserver implements Observer<UploadDBDataResponse> {
    final StudyTrainerActivity activity;

    UploadPurchaseObserver(StudyTrainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(@NonNull UploadDBDataResponse uploadDBDataResponse) {
        this.handleUploadResponse(uploadDBDataResponse);
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    /**
     * Reads the response state and logs the full response serialized to JSON.
     */
    public void handleUploadResponse(@NonNull UploadDBDataResponse data) {
        int statueCode = data.getState();

        AppLogger.info(StudyTrainerActivity.TAG, "uploadPurchase onResponse: " + activity.gson.toJson(data));
    }

    @Override
    public void onError(@NonNull Throwable e) {
        AppLogger.info(StudyTrainerActivity.TAG, "uploadPurchase onFailure: " + e.toString());
    }

    @Override
    public void onComplete() {

    }

}
