/*
 * Holds one order review: integer scores for the store, the food and the run, tag strings for the
 * store and the run, free text, and the order id. It has only plain getters and setters, with no
 * range or null checks, so any score value is stored exactly as given. Nothing in the class ties
 * the scores to the tags or to the content.
 */
package com.dw.onlyenough.modle;

public class CommentOrder {

    private int store_score;
    private int food_score;
    private int run_score;
    private String store_tags;
    private String run_tags;
    private String content;
    private String order_id;

    public int getStore_score() {
        return store_score;
    }

    public void setStore_score(int store_score) {
        this.store_score = store_score;
    }

    public int getFood_score() {
        return food_score;
    }

    public void setFood_score(int food_score) {
        this.food_score = food_score;
    }

    public int getRun_score() {
        return run_score;
    }

    public void setRun_score(int run_score) {
        this.run_score = run_score;
    }

    public String getStore_tags() {
        return store_tags;
    }

    public void setStore_tags(String store_tags) {
        this.store_tags = store_tags;
    }

    public String getRun_tags() {
        return run_tags;
    }

    public void setRun_tags(String run_tags) {
        this.run_tags = run_tags;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
