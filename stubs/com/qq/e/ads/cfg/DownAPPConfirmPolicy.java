// Stand-in for the GDT ad SDK (com.qq.e, not served here): the download confirm policy passed in
// mediation extras.
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    NOConfirm
}
