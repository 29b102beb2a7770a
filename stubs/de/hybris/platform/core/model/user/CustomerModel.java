/*
 * Stand-in for the hybris platform: a customer, a user with a contact e-mail.
 */
package de.hybris.platform.core.model.user;

public class CustomerModel extends UserModel
{
	public static final String CONTACTEMAIL = "contactEmail";

	public String getContactEmail()
	{
		return getProperty(CONTACTEMAIL);
	}

	public void setContactEmail(final String value)
	{
		setProperty(CONTACTEMAIL, value);
	}
}
