/*
 * Reads a whole text asset through the application's AssetManager into one string.
 */
package mobilephone.com.keyboard.data;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import mobilephone.com.keyboard.App;

public class AssetReader {
    public static String readAssetText(String path) {
        StringBuffer sb=new StringBuffer();
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(App.getApp().getAssets().open(path)))) {
            String mimeLines;
            // readLine strips line endings and they are not added back, so "a\nb" comes back as
            // "ab".
            while ((mimeLines = bufferedReader.readLine()) != null) {
                sb.append(mimeLines);
            }
        }catch (Exception e){
            // On a missing asset or a read error the text read so far is returned, which is empty
            // if opening failed.
            e.printStackTrace();
        }
        return sb.toString();
    }
}
