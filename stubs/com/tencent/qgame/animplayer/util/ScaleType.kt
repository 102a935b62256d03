// Stand-in for the VAP animation player (not served by the Maven registry here): how AnimView
// scales the video to its bounds.
package com.tencent.qgame.animplayer.util

enum class ScaleType { FIT_XY, FIT_CENTER, CENTER_CROP }
