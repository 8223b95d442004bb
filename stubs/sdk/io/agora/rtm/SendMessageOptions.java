// Stand-in for Agora RTM's send options (the RTM messaging SDK cannot run here); it carries none.
package io.agora.rtm;

public class SendMessageOptions {
}
