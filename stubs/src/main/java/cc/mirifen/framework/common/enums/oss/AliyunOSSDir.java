package cc.mirifen.framework.common.enums.oss;

/**
 * Stand-in for the framework's object-storage folders (outside code); "$date" in a path stands for the day (yyyyMMdd).
 */
public enum AliyunOSSDir {
    IMG_STORAGE("images/"),
    TEMP_IMG_STORAGE("temp/images/$date/");

    private final String path;

    AliyunOSSDir(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
