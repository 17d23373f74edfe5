package com.caldenex.ask.db;

/** Local messages of a consultation (see {@link QuestionRecordDb}). */
public class MessageDao {

    public static void saveMessage(String consultId, String userId, String sender, String time, String content,
                                   int type, String imagePath) {
        QuestionRecordDb.insert("consult", consultId, userId, sender, time, content, type, imagePath);
    }

    /** Whether the consultation has local messages, at least as many as the server reported. */
    public static boolean hasMessages(String consultId, int serverCount) {
        long n = QuestionRecordDb.count("consult", consultId);
        return n > 0 && n >= serverCount;
    }
}
