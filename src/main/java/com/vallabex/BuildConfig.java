package com.vallabex;

public final class BuildConfig {
}
