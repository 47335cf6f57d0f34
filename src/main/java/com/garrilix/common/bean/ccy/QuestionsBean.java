/*
 * Carries one question: its id, question_num, the idioms on its grid as IdiomCharsBean items and
 * the answer_str list of characters, all stored and returned as given.
 */
package com.garrilix.common.bean.ccy;

import java.util.List;

/** One question: its number, the idioms laid on the grid and the characters of its keyboard. */
public class QuestionsBean {
    private int id;
    private int question_num;
    private List<IdiomCharsBean> idiom;
    private List<String> answer_str;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getQuestion_num() {
        return question_num;
    }

    public void setQuestion_num(int question_num) {
        this.question_num = question_num;
    }

    public List<IdiomCharsBean> getIdiom() {
        return idiom;
    }

    public void setIdiom(List<IdiomCharsBean> idiom) {
        this.idiom = idiom;
    }

    public List<String> getAnswer_str() {
        return answer_str;
    }

    /**
     * Stores the list reference itself. Nothing checks it against the characters in the idiom
     * list.
     */
    public void setAnswer_str(List<String> answer_str) {
        this.answer_str = answer_str;
    }

}
