/*
 * Declares static entry points for submitting a question, with or without image parts, and a
 * callback that receives a Double result; one LooperThread is held statically for all callers.
 */
package com.caldenex.askxywy.domain.askquestion.control;

import java.util.List;

public class AskQuestionManager {

    private static LooperThread worker = new LooperThread();

    public static void reset() {

    }

    public static void submitQuestion(String doctorPhoto, AskQuestionBean bean, final AskQuestionCallback callback) {

    }

    public static void submitQuestionWithImages(String type, String content, int class_type, List<String> parts, String did) {
    }

    public interface AskQuestionCallback{
        void onResult(Double data);
    }
}
