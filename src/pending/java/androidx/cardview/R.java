package androidx.cardview;

public final class R {
	public static final class attr {
	}
	public static final class color {
	}
	public static final class dimen {
	}
	public static final class style {
	}
	public static final class styleable {
		public static final int[] a = { 16843071, 16843072, 2130968767, 2130968768, 2130968769, 2130968771, 2130968772, 2130968773, 2130969010, 2130969011, 2130969013, 2130969014, 2130969016 };
	}
}
