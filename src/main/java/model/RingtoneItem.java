package model;

/**
 * A sound shipped in the app's assets under ringtones/.
 */
public class RingtoneItem {

    private final String fileName;

    public RingtoneItem(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public String getAssetPath() {
        // The path handed to openFd: "duck.ogg" gives "ringtones/duck.ogg".
        return "ringtones/" + fileName;
    }
}
