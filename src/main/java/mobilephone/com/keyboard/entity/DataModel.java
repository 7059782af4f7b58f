package mobilephone.com.keyboard.entity;

import java.io.Serializable;

/**
 * One article row of data.db (datamodel or waymodel). Passed to the detail page as an intent extra.
 */
public class DataModel implements Serializable {
    public String title;
    public String img;
    public String content;
    public String des;
}
