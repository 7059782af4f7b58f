package mobilephone.com.keyboard.entity;

import java.io.Serializable;

/**
 * An article kept as an asset HTML file: its title and the asset path.
 */
public class ArticleModel implements Serializable {
    public String title;
    public String filePath;
}
