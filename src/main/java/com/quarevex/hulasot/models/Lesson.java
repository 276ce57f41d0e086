/*
 * Holds one lesson's id, title, audio file name and PDF page. It also keeps a duration in seconds,
 * which starts at zero and changes only through the setter.
 */
package com.quarevex.hulasot.models;

public class Lesson {

    private int id;
    private String title;
    private String audioFile;
    private int pdfPage;

    /** مدة المقطع بالثواني */
    private int durationSeconds = 0;

    public Lesson(int id, String title, String audioFile, int pdfPage) {
        this.id = id;
        this.title = title;
        this.audioFile = audioFile;
        this.pdfPage = pdfPage;
    }

    public int    getId()          { return id; }
    public String getTitle()       { return title; }
    public String getAudioFile()   { return audioFile; }
    public int    getPdfPage()     { return pdfPage; }
    public int    getDurationSeconds() { return durationSeconds; }
    public void   setDurationSeconds(int s) { this.durationSeconds = s; }

    /** إرجاع المدة بصيغة دقائق:ثواني مثل 12:30 */
    public String getFormattedDuration() {
        // Splits whole seconds into minutes and the remainder, so 750 gives 12 and 30, shown as
        // 12:30. Minutes are not capped at 59, so 3700 gives 61:40.
        int m = durationSeconds / 60;
        int s = durationSeconds % 60;
        return String.format("%02d:%02d", m, s);
    }
}
