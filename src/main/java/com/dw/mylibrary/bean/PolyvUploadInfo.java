/*
 * Holds one upload's fixed details, set only in the constructor and with no setters, and two
 * progress counters, percent and total, that a caller updates as the upload runs.
 */
package com.dw.mylibrary.bean;

/**
 * 一个视频上传任务：标题、描述、文件大小、路径和已上传进度
 */
public class PolyvUploadInfo {
    private String title;
    private String desc;
    private long filesize;
    private String filepath;
    /**
     * percent and total start at 0 because Java zeroes long fields, so an upload that has not
     * reported progress reads as 0 of 0.
     */
    private long percent;
    private long total;

    public PolyvUploadInfo(String title, String desc, long filesize, String filepath) {
        this.title = title;
        this.desc = desc;
        this.filesize = filesize;
        this.filepath = filepath;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public long getFilesize() {
        return filesize;
    }

    public String getFilepath() {
        return filepath;
    }

    public long getPercent() {
        return percent;
    }

    public void setPercent(long percent) {
        this.percent = percent;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
