package cn.net.liantigou.pdu;

/**
 * Entry to the page framework: the data pool every page reads and the command runner every click
 * goes through.
 */
public class Pdu {

    public static Dp dp = new Dp();
    public static Cmd cmd = new Cmd();
}
