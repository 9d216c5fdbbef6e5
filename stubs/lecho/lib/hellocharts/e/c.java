// Stand-in for the chart library's pie value listener (library not served): it has no methods.
package lecho.lib.hellocharts.e;

public interface c {
}
