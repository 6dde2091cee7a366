/*
 * Part of the stand-in for the FFmpeg Android library (see FFmpeg in the package above).
 */
package com.github.hiteshsondhi88.libffmpeg.exceptions;

public class FFmpegNotSupportedException extends Exception {
}
