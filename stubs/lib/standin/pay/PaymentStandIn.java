// Stand-in for the WeChat-pay and Alipay hand-off (no billing service here): every payment answers unpaid.
// Only test code may set paid.
package standin.pay;

public class PaymentStandIn {
    public static boolean paid;

    public static void setPaid(boolean p) {
        paid = p;
    }

    /** Hands one payment request over (channel "wx" or "alipay") and answers whether it was paid. */
    public static boolean pay(String channel, String request) {
        return paid;
    }
}
