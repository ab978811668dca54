/*
 * Makes the tapped withdrawal account the only selected one in the shared list.
 */
package com.cytatec.game.view;

import android.view.View;

import com.cytatec.game.bean.PTBDrawAccountBean;

import java.util.Iterator;
import java.util.List;

final class WithdrawAccountClickListener
    implements View.OnClickListener
{

    WithdrawAccountClickListener(GameDrawMoneyView gamedrawmoneyview, List list)
    {
        outerView = gamedrawmoneyview;
        accounts = list;
    }

    @Override
    public final void onClick(View view)
    {
        PTBDrawAccountBean ptbdrawaccountbean;
        // The update clause runs after each assignment, so every account is deselected before the
        // tapped one is selected below.
        for(Iterator iterator = accounts.iterator(); iterator.hasNext(); ptbdrawaccountbean.setSelected(false))
            ptbdrawaccountbean = (PTBDrawAccountBean)iterator.next();

        // The clicked row must carry its PTBDrawAccountBean as its view tag.
        PTBDrawAccountBean ptbdrawaccountbean1 = (PTBDrawAccountBean)view.getTag();
        ptbdrawaccountbean1.setSelected(true);
    }

    final GameDrawMoneyView outerView;
    final List accounts;
}
