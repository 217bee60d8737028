// Stand-in for the host API's installation CreationContext: how an installation node came to be created.

package com.ur.urcap.api.contribution.installation;

public interface CreationContext {
}
