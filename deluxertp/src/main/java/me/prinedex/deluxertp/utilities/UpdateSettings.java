package me.prinedex.deluxertp.utilities;

public class UpdateSettings {

    /** The version that this build is; the update notice shows it beside the latest one. */
    public static final String VERSION = "3.1";

    public static final String PLUGIN_URL = "https://resources.example/resources/deluxertp.86407/";

}
