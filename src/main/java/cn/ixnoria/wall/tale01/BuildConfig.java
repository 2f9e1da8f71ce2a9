package cn.ixnoria.wall.tale01;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
