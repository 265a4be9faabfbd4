/*
 * A single mutable static setting that any class can read or change.
 */
package com.Lorsazo.Lovevideostatusforwhatsapp;

public class Globals {
    // Folder under external storage that shared clips are downloaded into.
    public static String Edit_Folder_name = "LoveVideoStatus";
}
