package unnamed;

/**
 * What the idiom page's views ask of their host: questions, answers, user info and the steps
 * between them. {@link #firstRedPending} is set when a level red pack waits behind the withdraw
 * dialog.
 */
public abstract class AnswerListener {
    public boolean firstRedPending;

    public abstract void retry();

    public abstract void refreshQuestion(boolean reload);

    public abstract void reportAnswer(String questionNum, String errorCount);

    public abstract void requestUserInfo();

    public abstract void onRequestUserInfo();

    public abstract void onOpenRedClick();

    public abstract void onNextQuestion();

    public abstract void onNextPage(boolean show);

    public abstract void onGuideFinished(String action);

    public abstract void onPageReady();

    public abstract void onResultReceived();
}
