// Stand-in for Answers' share event (Fabric's Answers is not served).
package com.crashlytics.android.answers;

public class ShareEvent extends AnswersEvent<ShareEvent> {
    public ShareEvent putContentName(String contentName) {
        return put("contentName", contentName);
    }
}
